/*
 * Writes an EnvManager and the JS big-file manager into a PostBigDataFileJsHelperImpl after its
 * factory has constructed it. The two providers are kept from construction and asked again on
 * every injectMembers call.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import com.qihoo.qihooloannavigation.appScope.EnvManager;
import com.qihoo.qihooloannavigation.webview.js.JsBigFileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostBigDataFileJsHelperImpl_MembersInjector implements MembersInjector<PostBigDataFileJsHelperImpl> {
  private final Provider<EnvManager> envManagerProvider;
  private final Provider<JsBigFileManager> jsBigFileManagerProvider;

  public PostBigDataFileJsHelperImpl_MembersInjector(Provider<EnvManager> envManagerProvider, Provider<JsBigFileManager> jsBigFileManagerProvider) {  
    // These asserts take effect only when assertions are enabled.
    assert envManagerProvider != null;
    this.envManagerProvider = envManagerProvider;
    assert jsBigFileManagerProvider != null;
    this.jsBigFileManagerProvider = jsBigFileManagerProvider;
  }

  public static MembersInjector<PostBigDataFileJsHelperImpl> create(Provider<EnvManager> envManagerProvider, Provider<JsBigFileManager> jsBigFileManagerProvider) {  
    return new PostBigDataFileJsHelperImpl_MembersInjector(envManagerProvider, jsBigFileManagerProvider);    
  }

  @Override
  public void injectMembers(PostBigDataFileJsHelperImpl instance) {  
    // A null target fails here, before either provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This class names its file-manager field jsBigFileManager, not bigFileManager as the photo
    // and ID-card helpers do.
    instance.envManager = envManagerProvider.get();
    instance.jsBigFileManager = jsBigFileManagerProvider.get();
  }

}
