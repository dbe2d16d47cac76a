package com.qihoo.qihooloannavigation.network.service

interface StatisticService
