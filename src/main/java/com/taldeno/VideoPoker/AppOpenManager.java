package com.taldeno.VideoPoker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Prikazivanje App Open ad-a prilikom pokretanja aplikacije */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

	/** Log tag */
	private static final String LOG_TAG = "AppOpenManager";
	/** Ad jedinca */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/** Da li se ad vec prikazuje korisniku */
	private static boolean isShowingAd = false;
	/** Referenca na Applikation */
	private final VideoPoker myApplication;
	/** Poslednji Activity koji je startovan ili nastavljen; null kad se unisti */
	private Activity currentActivity;
	/** Objekat koji adMobServer salje nama */
	private AppOpenAd appOpenAd = null;
	/** Callback za uspesnost load-ovanja novog ad-a */
	private AppOpenAd.AppOpenAdLoadCallback loadCallback;

	/**
	 * Ctor za AppOpenManager
	 * Registruje activity call-backove
	 * @param myApplication pointer na Application da se iz njega pozovu eventi za activity-je
	 */
	public AppOpenManager(VideoPoker myApplication) {
		this.myApplication = myApplication;
		// Registering here means currentActivity is tracked from construction onward, and the
		// application keeps a reference to this manager while it stays registered.
		this.myApplication.registerActivityLifecycleCallbacks(this);
	}

	/**
	 * Asinhrono dohvata novu reklamu od strane adMob servera. Ukoliko je reklama trenutno dostupna ne radi nista.
	 * Kad se reklama ucita odmah je prikazuje na trenutnom Activity-ju.
	 */
	public void fetchAd() {
		Log.i(LOG_TAG, "fetchAd");
		// A loaded ad that has not been shown yet keeps appOpenAd non-null, so repeated calls send
		// no second request.
		if (isAdAvailable())
			return;
		loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
			@Override
			public void onAdLoaded(AppOpenAd ad) {
				appOpenAd = ad;
				Log.i(LOG_TAG, "LOADED");
				// The ad is shown as soon as it loads, on whichever activity was last started or
				// resumed; with none it waits for the next showAdIfAvailable.
				showAdIfAvailable();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.i(LOG_TAG, "FAILD");
			}
		};
		AdRequest request = getAdRequest();
		AppOpenAd.load(this.myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
	}

	/** Vraca novi objekat koji se koristi prilikom pravljenja AdRequest-a */
	private AdRequest getAdRequest() {
		return new AdRequest.Builder().build();
	}

	/**
	 * Ako je dobavljen ad prikazuje njega, inace trazi novi.
	 */
	public void showAdIfAvailable() {
		/* Ne prikazuj reklamu ako se vec nesto trenutno prikazuje korisniku ili nema Activity-ja */
		if (isShowingAd || !isAdAvailable() || currentActivity == null) {
			Log.d(LOG_TAG, "Can not show ad.");
			// Every refused show asks for a new ad; fetchAd returns at once if one is already
			// waiting, so this costs nothing in that case.
			fetchAd();
			return;
		}
		Log.d(LOG_TAG, "Will show ad.");
		FullScreenContentCallback fullScreenContentCallback =
				new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Set the reference to null so isAdAvailable() returns false.
						appOpenAd = null;
						// isShowingAd is static, so clearing it here lets showAdIfAvailable pass
						// again for every instance.
						isShowingAd = false;
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// A broken ad is dropped so the next showAdIfAvailable fetches a new one.
						appOpenAd = null;
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// The flag is raised when the SDK reports the ad on screen, not when
						// show() is called.
						isShowingAd = true;
					}
				};
		// The callback is attached before show() so the display and dismissal events reach it.
		appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
		appOpenAd.show(currentActivity);
	}

	/** Da li je ucitan ad spreman za prikaz */
	public boolean isAdAvailable() {
		return appOpenAd != null;
	}

	@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
	@Override public void onActivityDestroyed(Activity activity) {
		// Only the current activity clears the reference; an older one leaves the newer in place.
		if (currentActivity == activity) currentActivity = null;
	}
	@Override public void onActivityPaused(Activity activity) { }
	@Override public void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}
	@Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
	@Override public void onActivityStarted(Activity activity) {
		currentActivity = activity;
	}
	@Override public void onActivityStopped(Activity activity) { }
}
