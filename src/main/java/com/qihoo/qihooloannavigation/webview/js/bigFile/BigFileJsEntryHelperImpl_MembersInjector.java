/*
 * Fills the three helper fields of a BigFileJsEntryHelperImpl from Dagger providers: face
 * recognition, ID card and photo. The factory creates the bare object and hands it here. The
 * constructor or create() keeps the providers, and each injectMembers call asks every provider
 * again, so whether the helpers are shared or fresh depends on how those providers are bound.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BigFileJsEntryHelperImpl_MembersInjector implements MembersInjector<BigFileJsEntryHelperImpl> {
  private final Provider<FaceRecognitionBigFileJsHelper> faceRecognitionHelperProvider;
  private final Provider<IdCardBigFileJsHelper> idCardHelperProvider;
  private final Provider<PhotoBigFileJsHelper> photoHelperProvider;

  public BigFileJsEntryHelperImpl_MembersInjector(Provider<FaceRecognitionBigFileJsHelper> faceRecognitionHelperProvider, Provider<IdCardBigFileJsHelper> idCardHelperProvider, Provider<PhotoBigFileJsHelper> photoHelperProvider) {  
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // is stored unchecked.
    assert faceRecognitionHelperProvider != null;
    this.faceRecognitionHelperProvider = faceRecognitionHelperProvider;
    assert idCardHelperProvider != null;
    this.idCardHelperProvider = idCardHelperProvider;
    assert photoHelperProvider != null;
    this.photoHelperProvider = photoHelperProvider;
  }

  public static MembersInjector<BigFileJsEntryHelperImpl> create(Provider<FaceRecognitionBigFileJsHelper> faceRecognitionHelperProvider, Provider<IdCardBigFileJsHelper> idCardHelperProvider, Provider<PhotoBigFileJsHelper> photoHelperProvider) {  
    return new BigFileJsEntryHelperImpl_MembersInjector(faceRecognitionHelperProvider, idCardHelperProvider, photoHelperProvider);    
  }

  @Override
  public void injectMembers(BigFileJsEntryHelperImpl instance) {  
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.faceRecognitionHelper = faceRecognitionHelperProvider.get();
    instance.idCardHelper = idCardHelperProvider.get();
    instance.photoHelper = photoHelperProvider.get();
  }

}
