package com.qihoo.qihooloannavigation.appScope

import com.qihoo.qihooloannavigation.appScope.di.EnvScope
import com.qihoo.qihooloannavigation.network.NetworkModule
import com.qihoo.qihooloannavigation.network.service.CommonService
import com.qihoo.qihooloannavigation.network.service.ResourceService
import com.qihoo.qihooloannavigation.network.service.StatisticService
import com.qihoo.qihooloannavigation.network.service.VestService
import com.qihoo.qihooloannavigation.network.service.WebViewService
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegate
import dagger.BindsInstance
import dagger.Subcomponent

@EnvScope
@Subcomponent(modules = [NetworkModule::class])
interface EnvSubComponent {
    val configs: MiaojieConfigs
    val shadowVestStateHelper: ShadowVestStateHelper
    val resourceService: ResourceService
    val statisticService: StatisticService
    val commonService: CommonService
    val webViewService: WebViewService
    val h5RequestDelegate: H5RequestDelegate
    val vestService: VestService

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun setConfig(config: EnvConfig): Builder

        fun build(): EnvSubComponent
    }
}
