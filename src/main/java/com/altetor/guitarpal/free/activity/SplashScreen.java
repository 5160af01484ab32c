/*
 * Shows the splash layout with an edition label and the app version, then starts a
 * SplashTimerThread that is given this activity. Before that, it sets up billing for the detected
 * store: a BillingHelper license check for store type 1, or an in-app purchasing observer for
 * store type 2 that reports back to this activity as its listener. Any callback that confirms the
 * PRO SKU writes app_variant=pro into the default shared preferences and sets proUnlocked.
 * onCreate registers the observer before onResume sends the user-id and item-data requests, so the
 * replies reach this listener.
 */
package com.altetor.guitarpal.free.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.billing.AppPurchasingObserver;
import com.amazon.billing.AppPurchasingObserver.PurchaseData;
import com.amazon.billing.AppPurchasingObserver.PurchaseDataStorage;
import com.amazon.billing.AppPurchasingObserverListener;
import com.amazon.billing.MySKUPRO;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.altetor.common.android.util.Logger;
import com.altetor.common.android.util.StoreDetector;
import com.crashlytics.android.Crashlytics;
import com.altetor.guitarpal.free.R;
import com.altetor.guitarpal.free.billing.BillingHelper;
import com.altetor.guitarpal.free.main.GuitarPal;

import java.util.Map;
import java.util.Set;

public class SplashScreen extends Activity implements AppPurchasingObserverListener {

	static final String tag = SplashScreen.class.getSimpleName();

	/**
	 * The first touch-down in onTouchEvent sets this to false, and later touches leave it false.
	 */
	protected boolean canSkipSplash = true;
	// Set the delay here
	protected int splashDelayMillis = 2500;
	/**
	 * Holds a resource string split on ":" into versionParts: part 0 is the edition label and part
	 * 1 is the text put before the version name. The string must contain a colon, or
	 * versionParts[1] throws. For example, "A:B" gives the label "A" and the text "B 1.0" when the
	 * version name is 1.0.
	 */
	private String versionInfo;
	private String[] versionParts;
	Activity activity;

	/**
	 * Set to true by the purchase, already-entitled and purchase-updates callbacks for the PRO
	 * SKU; nothing in this class sets it back to false.
	 */
	boolean proUnlocked = false;
	/*BILLING*/
	BillingHelper licenseChecker;
	/**
	 * Created only in startPurchaseObserver, so it stays null unless the store type is 2, and
	 * onGetUserIdResponseSuccessful depends on it.
	 */
	private PurchaseDataStorage purchaseDataStorage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Crashlytics.start(this);

		// The platform requires window features to be requested before setContentView, or it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		activity = this;

		setContentView(R.layout.splash);

		// 2 = Amazon store, 1 = Google Play
		if (StoreDetector.getStoreType() == 2) {
			// Registers the observer here so it is in place before onResume sends the store
			// requests.
			startPurchaseObserver();
		}

		if (StoreDetector.getStoreType() == 1) {
			// licenseChecker is assigned only on this path, which is why onDestroy checks it for
			// null.
			startLicenseCheck();
		}

		// Find Layout Content Items
		LinearLayout splashImageLayout = (LinearLayout) findViewById(R.id.img_splash_image);
		TextView appVersionInfo = (TextView) findViewById(R.id.txt_app_version);
		TextView appType = (TextView) findViewById(R.id.txt_app_type);

		// Both branches do the same work and differ only in which string resource they split.
		if (GuitarPal.isProVersion()) {
			versionInfo = this.getString(R.string.proVersionAsString);
			versionParts = versionInfo.split(":");
			appType.setText(versionParts[0]);
			appType.setTypeface(null, Typeface.BOLD);
			appVersionInfo.setText(versionParts[1] + " " + getVersionName());
		} else {
			versionInfo = this.getString(R.string.freeVersionAsString);
			versionParts = versionInfo.split(":");
			appType.setText(versionParts[0]);
			appType.setTypeface(null, Typeface.BOLD);
			appVersionInfo.setText(versionParts[1] + " " + getVersionName());
		}

		SplashTimerThread splashThread = new SplashTimerThread(this);
		// Thread will start from here
		splashThread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests the userId and the item data from the Amazon store.
		if (StoreDetector.getStoreType() == 2) {
			Logger.debug(tag, "onResume: call initiateGetUserIdRequest");
			// The user-id reply arrives in onGetUserIdResponseSuccessful, and the item-data reply
			// arrives in onItemDataResponseSuccessful or the unavailable/failed variants.
			PurchasingManager.initiateGetUserIdRequest();
			Logger.debug(tag, "onResume: call initiateItemDataRequest for skus: " + MySKUPRO.getAll());
			PurchasingManager.initiateItemDataRequest(MySKUPRO.getAll());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Exceptions from dispose are printed rather than thrown, so teardown always finishes and
		// the reference is dropped.
		try {

			if (licenseChecker != null) {
				licenseChecker.dispose();
			}
			licenseChecker = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the empty string if the package lookup fails, so the version text then ends in the
	 * prefix and a trailing space.
	 */
	public String getVersionName() {
		String versionName = "";
		try {

			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}

		return versionName;
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN && canSkipSplash) {
			//skip splash
			canSkipSplash = false;
		}
		// Returns true for every event, so this activity consumes all touches.
		return true;
	}

	private void startLicenseCheck() {
		Logger.info(tag, "startInAppBilling");

		licenseChecker = new BillingHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

		// The setup result goes to BillingSetupListener, which is given this activity.
		licenseChecker.startSetup(new BillingSetupListener(this));

	}

	private void startPurchaseObserver() {
		Logger.info(tag, "startInAppBilling");
		purchaseDataStorage = new PurchaseDataStorage(this);

		AppPurchasingObserver purchasingObserver = new AppPurchasingObserver(this, purchaseDataStorage);

		purchasingObserver.setListener(this);
		// Registering the observer sends the purchasing responses to it, and it forwards them to
		// this activity's listener methods.
		PurchasingManager.registerObserver(purchasingObserver);
	}

	// AppPurchasingObserverListener implementation

	@Override
	public void onGetUserIdResponseSuccessful(final String userId, final boolean updateDisplay) {
		Logger.debug(tag, "onGetUserIdResponseSuccessful: update display if userId (" + userId + ") user changed from previous stored user (" + updateDisplay + ")");

		// When updateDisplay is false, the stored purchases are not replayed.
		if (!updateDisplay) {
			return;
		}

		final Set<String> requestIds = purchaseDataStorage.getAllRequestIds();

		Logger.debug(tag, "onGetUserIdResponseSuccessful: (" + requestIds.size() + ") saved requestIds");

		// Each stored request is skipped if it has no data or is still in SENT state. An
		// unfulfilled token runs the purchase-success path and is then marked fulfilled together
		// with its request. Otherwise, the purchase-updates path runs only if shouldFulfillSKU
		// allows it. Marking happens after the callback, so if the callback throws, the token
		// stays unfulfilled.
		for (final String requestId : requestIds) {
			final PurchaseData purchaseData = purchaseDataStorage.getPurchaseData(requestId);
			if (purchaseData == null) {
				Logger.debug(tag, "onGetUserIdResponseSuccessful: could NOT find purchaseData for requestId (" + requestId + "), skipping");
				continue;
			}

			if (purchaseDataStorage.isRequestStateSent(requestId)) {
				Logger.debug(tag, "onGetUserIdResponseSuccessful: have not received purchase response for requestId still in SENT status: requestId (" + requestId + "), skipping");
				continue;
			}
			Logger.info(tag, "onGetUserIdResponseSuccessful: requestId (" + requestId + ") " + purchaseData);

			final String purchaseToken = purchaseData.getPurchaseToken();
			final String sku = purchaseData.getSKU();
			if (!purchaseData.isPurchaseTokenFulfilled()) {
				Logger.debug(tag, "onGetUserIdResponseSuccess: requestId (" + requestId + ") userId (" + userId + ") sku (" + sku + ") purchaseToken (" + purchaseToken + ") was NOT fulfilled, fulfilling purchase now");
				this.onPurchaseResponseSuccess(userId, sku, purchaseToken);
				// mark the purchase token is fulfilled
				purchaseDataStorage.setPurchaseTokenFulfilled(purchaseToken);
				purchaseDataStorage.setRequestStateFulfilled(requestId);
			} else if (purchaseDataStorage.shouldFulfillSKU(sku)) {
				Logger.debug(tag, "onGetUserIdResponseSuccess: should fulfill sku (" + sku + ") is true, so fulfilling purchasing now");
				this.onPurchaseUpdatesResponseSuccess(userId, sku, purchaseToken);
			}
		}
	}

	@Override
	public void onGetUserIdResponseFailed(final String requestId) {
		Logger.debug(tag, "onGetUserIdResponseFailed for requestId (" + requestId + ")");

	}

	@Override
	public void onItemDataResponseSuccessfulWithUnavailableSkus(final Set<String> unavailableSkus) {
		Logger.debug(tag, "onItemDataResponseSuccessfulWithUnavailableSkus: for (" + unavailableSkus.size() + ") unavailableSkus");
	}

	@Override
	public void onItemDataResponseSuccessful(final Map<String, Item> skuToItemMap) {
		for (final Map.Entry<String, Item> entry : skuToItemMap.entrySet()) {
			final String sku = entry.getKey();
			final Item item = entry.getValue();
			Logger.debug(tag, "onItemDataResponseSuccessful: sku (" + sku + ") item (" + item + ")");
			if (MySKUPRO.PRO.getSku().equals(sku)) {
			}
		}
	}

	@Override
	public void onItemDataResponseFailed(final String requestId) {
		Logger.debug(tag, "onItemDataResponseFailed: for requestId (" + requestId + ")");
	}

	@Override
	public void onPurchaseResponseSuccess(final String userId, final String sku, final String purchaseToken) {
		Logger.debug(tag, "onPurchaseResponseSuccess: for userId (" + userId + ") sku (" + sku + ") purchaseToken (" + purchaseToken + ")");
		// Only the PRO SKU unlocks anything. commit writes synchronously, and its boolean result
		// is ignored.
		if (MySKUPRO.PRO.getSku().equals(sku)) {

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("app_variant", "pro");
			editor.commit();
			this.proUnlocked = true;
		}
	}

	@Override
	public void onPurchaseResponseAlreadyEntitled(final String userId, final String sku) {
		Logger.debug(tag, "onPurchaseResponseAlreadyEntitled: for userId (" + userId + ") sku (" + sku + ")");
		if (MySKUPRO.PRO.getSku().equals(sku)) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("app_variant", "pro");
			editor.commit();
			this.proUnlocked = true;
		}
	}

	@Override
	public void onPurchaseResponseInvalidSKU(final String userId, final String sku) {
		Logger.debug(tag, "onPurchaseResponseInvalidSKU: for userId (" + userId + ") sku (" + sku + ")");
	}

	@Override
	public void onPurchaseResponseFailed(final String requestId, final String sku) {
		Logger.debug(tag, "onPurchaseResponseFailed: for requestId (" + requestId + ") sku (" + sku + ")");
	}

	@Override
	public void onPurchaseUpdatesResponseSuccess(final String userId, final String sku, final String purchaseToken) {
		Logger.debug(tag, "onPurchaseUpdatesResponseSuccess: for userId (" + userId + ") sku (" + sku + ") purchaseToken (" + purchaseToken + ")");
		if (MySKUPRO.PRO.getSku().equals(sku)) {

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("app_variant", "pro");
			editor.commit();
			this.proUnlocked = true;
		}
	}

	@Override
	public void onPurchaseUpdatesResponseSuccessRevokedSku(final String userId, final String revokedSku) {
		Logger.debug(tag, "onPurchaseUpdatesResponseSuccessRevokedSku: for userId (" + userId + ") revokedSku (" + revokedSku + ")");
		// Only logs; the preferences and proUnlocked are left as they are here.
		if (MySKUPRO.PRO.getSku().equals(revokedSku)) {
			Logger.debug(tag, "onPurchaseUpdatesResponseSuccessRevokedSku: disabling PRO-Version");
			Logger.debug(tag, "onPurchaseUpdatesResponseSuccessRevokedSku: fulfilledCountDown for revokedSKU (" + revokedSku + ")");
		}
	}

	@Override
	public void onPurchaseUpdatesResponseFailed(final String requestId) {
		Logger.debug(tag, "onPurchaseUpdatesResponseFailed: for requestId (" + requestId + ")");
	}

	@Override
	public void onPurchaseUpdatesResponseSuccess(final String userId, final String sku, final String purchaseToken, final boolean isSubscriptionActive) {
		Logger.debug(tag, "onPurchaseUpdatesResponseSuccess: for userId (" + userId + ") sku (" + sku + ") purchaseToken (" + purchaseToken + ") isSubscriptionActive (" + isSubscriptionActive + ")");
	}
}
