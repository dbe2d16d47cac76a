/*
 * Builds the object graph for IdCardScanActivity. The module from the Builder feeds three
 * providers, wired in dependency order: the card side, then the view that needs the side, then the
 * helper that needs both. A members injector then copies the helper and side into the activity
 * when inject is called.
 */
package com.qihoo.facepp.idcard;

import com.megvii.idcardquality.bean.IDCardAttr;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIdCardScanActivityComponent implements IdCardScanActivityComponent {
	private MembersInjector<IdCardScanActivity> membersInjector;

	private Provider<IIdCardScanView> idCardScanViewProvider;

	private Provider<IdCardScanHelper> faceDetectionHelperProvider;

	private Provider<IDCardAttr.IDCardSide> idCardSideProvider;

	private DaggerIdCardScanActivityComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {

		// The side provider must exist before the other two factories because both take it.
		// DoubleCheck memoizes each provider, so the view, the helper and the activity all share
		// one side instance for the life of this component.
		this.idCardSideProvider = DoubleCheck
				.provider(IdCardScanModule_ProvideIDCardSide$facepp_releaseFactory
						.create(builder.module));

		this.idCardScanViewProvider = DoubleCheck
				.provider(IdCardScanModule_ProvideIdCardScanView$facepp_releaseFactory
						.create(builder.module, idCardSideProvider));

		this.faceDetectionHelperProvider = DoubleCheck
				.provider(IdCardScanModule_ProvideFaceDetectionHelper$facepp_releaseFactory
						.create(builder.module, idCardScanViewProvider,
								idCardSideProvider));

		this.membersInjector = IdCardScanActivity_MembersInjector.create(
				faceDetectionHelperProvider, idCardSideProvider);
	}

	@Override
	public void inject(IdCardScanActivity activity) {
		membersInjector.injectMembers(activity);
	}

	public static final class Builder {
		private IdCardScanModule module;

		private Builder() {
		}

		public IdCardScanActivityComponent build() {
			// Without a module no factory could be created, so build fails fast here rather than
			// later inside initialize.
			if (module == null) {
				throw new IllegalStateException(
						IdCardScanModule.class.getCanonicalName()
								+ " must be set");
			}
			return new DaggerIdCardScanActivityComponent(this);
		}

		public Builder module(IdCardScanModule module) {
			// A null module is rejected at the call, not deferred to build.
			this.module = Preconditions.checkNotNull(module);
			return this;
		}
	}
}
