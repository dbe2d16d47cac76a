package com.qihoo.qihooloannavigation.sdkInterface

interface ILocationData {
     fun getLatitude(): String
     fun getLongitude(): String
     fun getAddress(): String
     fun getProvince(): String
     fun getCity(): String
     fun getCountry(): String
     fun getDistrict(): String
}
