/*
 * Supplies the host-application hooks that the navigation code depends on, each as a
 * MiaojieCoreAppScope binding. provideHostMethodHolder obtains one ILoanNaviHostMethodHolder from
 * the Application. Every other provider takes that holder and checks whether it implements the
 * matching Holder interface, returning the host's object if so and an Empty implementation
 * otherwise. A host can therefore supply any subset of capabilities: a holder implementing only
 * LocationFetcherHolder yields the host's location fetcher and Empty objects for the other eight.
 */
package com.qihoo.qihooloannavigation.appScope.di

import android.app.Application
import android.content.Context
import com.qihoo.qihooloannavigation.sdkInterface.ChannelMarkerHolder
import com.qihoo.qihooloannavigation.sdkInterface.CustomSplashLauncherHolder
import com.qihoo.qihooloannavigation.sdkInterface.EmptyChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.EmptyCustomSplashLauncher
import com.qihoo.qihooloannavigation.sdkInterface.EmptyLivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.EmptyLocationFetcher
import com.qihoo.qihooloannavigation.sdkInterface.EmptyMoxieIntentCreator
import com.qihoo.qihooloannavigation.sdkInterface.EmptySnsShareAgent
import com.qihoo.qihooloannavigation.sdkInterface.EmptyStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.EmptyTaskBonusLauncher
import com.qihoo.qihooloannavigation.sdkInterface.EmptyVestConfigs
import com.qihoo.qihooloannavigation.sdkInterface.IChannelMarker
import com.qihoo.qihooloannavigation.sdkInterface.ICustomSplashLauncher
import com.qihoo.qihooloannavigation.sdkInterface.ILivePageLauncher
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodHolder
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodProvider
import com.qihoo.qihooloannavigation.sdkInterface.ILocationFetcher
import com.qihoo.qihooloannavigation.sdkInterface.IMoxieIntentCreator
import com.qihoo.qihooloannavigation.sdkInterface.ISnsShareAgent
import com.qihoo.qihooloannavigation.sdkInterface.IStatisticLogger
import com.qihoo.qihooloannavigation.sdkInterface.ITaskBonusLauncher
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.sdkInterface.LiveToolHolder
import com.qihoo.qihooloannavigation.sdkInterface.LocationFetcherHolder
import com.qihoo.qihooloannavigation.sdkInterface.MoxieIntentCreatorHolder
import com.qihoo.qihooloannavigation.sdkInterface.SnsShareHolder
import com.qihoo.qihooloannavigation.sdkInterface.StatisticToolHolder
import com.qihoo.qihooloannavigation.sdkInterface.TaskBonusHolder
import com.qihoo.qihooloannavigation.sdkInterface.VestConfigHolder
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object HostMethodModule {
  /**
   * JvmStatic lets Dagger call these methods as static methods, without needing the object
   * instance.
   */
  @JvmStatic
  @Provides
  @MiaojieCoreAppScope
  fun provideHostMethodHolder(context: Context): ILoanNaviHostMethodHolder {
    // Uses applicationContext so the result is the same whichever Context is injected; the cast
    // throws ClassCastException if it is not an Application.
    val application = context.applicationContext as Application
    // An Application that does not implement ILoanNaviHostMethodProvider gets an anonymous holder
    // implementing none of the capability interfaces, so every provider below falls back to its
    // Empty implementation.
    return when (application) {
      is ILoanNaviHostMethodProvider -> application.provideHostMethodHolder()
      else -> object : ILoanNaviHostMethodHolder {}
    }

  }

  @JvmStatic
  @Provides
  @MiaojieCoreAppScope
  fun provideLocationFetcher(methodHolder: ILoanNaviHostMethodHolder): ILocationFetcher {
    // Type checks, not nulls, decide the fallback: the host opts in to each capability by
    // implementing its Holder interface on the holder object.
    return if (methodHolder is LocationFetcherHolder) methodHolder.locationFetcher() else EmptyLocationFetcher()
  }

  @JvmStatic
  @Provides
  @MiaojieCoreAppScope
  fun provideLivePageLauncher(methodHolder: ILoanNaviHostMethodHolder): ILivePageLauncher {
    return if (methodHolder is LiveToolHolder) methodHolder.livePageLauncher() else EmptyLivePageLauncher()
  }

  @JvmStatic
  @Provides
  @MiaojieCoreAppScope
  fun provideSnsShareAgent(methodHolder: ILoanNaviHostMethodHolder): ISnsShareAgent {
    return if (methodHolder is SnsShareHolder) methodHolder.shareAgent() else EmptySnsShareAgent()
  }

  @JvmStatic
  @Provides
  @MiaojieCoreAppScope
  fun provideStatisticLogger(methodHolder: ILoanNaviHostMethodHolder): IStatisticLogger {
    // Because of the scope annotation, the chosen logger, whether from the host or Empty, is
    // created once per component and reused by every consumer.
    return if (methodHolder is StatisticToolHolder) methodHolder.statisticLogger() else EmptyStatisticLogger()
  }

  @JvmStatic
  @Provides
  @MiaojieCoreAppScope
  fun provideMoxieIntentCreator(methodHolder: ILoanNaviHostMethodHolder): IMoxieIntentCreator {
    return if (methodHolder is MoxieIntentCreatorHolder) methodHolder.moxieIntentCreator() else EmptyMoxieIntentCreator()
  }

  @JvmStatic
  @Provides
  @MiaojieCoreAppScope
  fun provideVestConfigs(methodHolder: ILoanNaviHostMethodHolder): IVestConfigs {
    return if (methodHolder is VestConfigHolder) methodHolder.vestConfigs() else EmptyVestConfigs()
  }

  @JvmStatic
  @Provides
  @MiaojieCoreAppScope
  fun provideChannelMarker(methodHolder: ILoanNaviHostMethodHolder): IChannelMarker {
    return if (methodHolder is ChannelMarkerHolder) methodHolder.channelMarker() else EmptyChannelMarker()
  }

  @JvmStatic
  @Provides
  @MiaojieCoreAppScope
  fun provideTaskBonusLauncher(methodHolder: ILoanNaviHostMethodHolder): ITaskBonusLauncher {
    return if (methodHolder is TaskBonusHolder) methodHolder.taskBonusLauncher() else EmptyTaskBonusLauncher()
  }

  @JvmStatic
  @Provides
  @MiaojieCoreAppScope
  fun provideCustomSplashLauncher(methodHolder: ILoanNaviHostMethodHolder): ICustomSplashLauncher {
    // The splash launcher follows the same pattern. A new capability needs its own Holder
    // interface, an Empty implementation and a provider of this shape.
    return if (methodHolder is CustomSplashLauncherHolder) methodHolder.customSplashLauncher() else EmptyCustomSplashLauncher()
  }
}
