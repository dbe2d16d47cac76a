/*
 * A read-only location result that holds coordinates and address parts, all as non-null strings.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface ILocationData {
     val latitude: String
     val longitude: String
     val address: String
     val province: String
     val city: String
     val country: String
     val district: String
}
