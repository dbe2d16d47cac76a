/*
 * A tag interface with no members, carried by each placeholder class here whose methods all throw.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface IEmptyMethod
