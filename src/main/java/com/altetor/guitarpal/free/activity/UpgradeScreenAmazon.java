package com.altetor.guitarpal.free.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.amazon.billing.AppPurchasingObserver;
import com.amazon.billing.AppPurchasingObserver.PurchaseData;
import com.amazon.billing.AppPurchasingObserver.PurchaseDataStorage;
import com.amazon.billing.AppPurchasingObserverListener;
import com.amazon.billing.MySKUPRO;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.altetor.common.android.util.Logger;
import com.altetor.common.android.util.StoreDetector;
import com.altetor.guitarpal.free.R;

import java.util.Map;
import java.util.Set;

public class UpgradeScreenAmazon extends Activity implements AppPurchasingObserverListener {
        private View upgradeButton; // upgrade button ui element
        private static final String logTag = UpgradeScreenAmazon.class.getSimpleName();
        private PurchaseDataStorage purchaseDataStorage;

        /** Called when the activity is first created. */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.dialog_upgrade);

                upgradeButton = findViewById(R.id.btn_dialog_upgrade);
                upgradeButton.setOnClickListener(new UpgradeAmazonClickListener(this));

                startInAppBilling();
        }

        /*
         * Request the user ID and the item data of the products from the Amazon
         * Appstore.
         */
        @Override
        protected void onResume() {
                super.onResume();

                // 2 = Amazon Appstore
                if (StoreDetector.getStoreType() == 2) {
                        /*
                         * Retrieve the userId.
                         * initiateGetUserIdRequest is an asynchronous call. We will
                         * get a callback when the userId is fetched
                         * in method onGetUserIdResponseSuccessful or
                         * onGetUserIdResponseFailed
                         */

                        PurchasingManager.initiateGetUserIdRequest();

                        /*
                         * Request the item data of all product SKUs.
                         */
                        final Set<String> productSkus = MySKUPRO.getAll();
                        PurchasingManager.initiateItemDataRequest(productSkus);
                }

        }

        /**
         * Registers the purchasing observer with the Amazon Appstore.
         */
        private void startInAppBilling() {
                Logger.log(logTag, "startInAppBilling");

                /*
                 * Create a new PurchaseDataStorage object to store and retrieve user
                 * purchase data
                 */
                purchaseDataStorage = new PurchaseDataStorage(this);

                /*
                 * Create a new AppPurchasingObserver object and set the application
                 * context and purchase data storage for that observer. Then set the
                 * callback object on our purchasingObserver that will handle call
                 * backs.
                 */
                final AppPurchasingObserver purchasingObserver = new AppPurchasingObserver(this, purchaseDataStorage);
                purchasingObserver.setListener(this);

                /*
                 * Now that our listener is established, register our
                 * purchasingObserver
                 * with the PurchasingManager. The PurchasingManager needs to know who
                 * the observer is, so it can notify our observer when we have incoming
                 * data from the Appstore.
                 */
                PurchasingManager.registerObserver(purchasingObserver);

        }

        /*
         * Starts the purchase of the pro version
         */
        final void startPurchase() {
                final String requestId = PurchasingManager.initiatePurchaseRequest(MySKUPRO.PRO.getSku());
                purchaseDataStorage.newPurchaseData(requestId);
        }

        /*
         * Will be called upon when the Appstore responds to our user ID request.
         */
        @Override
        public void onGetUserIdResponseSuccessful(String userId, boolean userChanged)
        {
                /* process the stored purchase requests */
                if (userChanged) {

                        final Set<String> requestIds = purchaseDataStorage.getAllRequestIds();

                        for (final String requestId : requestIds) {

                                PurchaseData purchaseData = purchaseDataStorage.getPurchaseData(requestId);

                                if (purchaseData != null && !purchaseDataStorage.isRequestStateSent(requestId)) {

                                        Logger.log(logTag, "onGetUserIdResponseSuccessful: requestId (" + requestId + ") " + purchaseData);

                                        String receiptId = purchaseData.getPurchaseToken();
                                        String sku = purchaseData.getSKU();

                                        // if the receipt has not been fulfilled, fulfill it
                                        // and grant entitlement to the user
                                        if (!purchaseData.isPurchaseTokenFulfilled()) {
                                                onPurchaseResponseSuccess(userId, sku, receiptId);
                                                purchaseDataStorage.setPurchaseTokenFulfilled(receiptId);
                                                purchaseDataStorage.setRequestStateFulfilled(requestId);
                                        } else {
                                                // if the SKU for this receipt is expected to be
                                                // fulfilled,
                                                // grant entitlement to the user
                                                if (purchaseDataStorage.shouldFulfillSKU(sku)) {
                                                        onPurchaseUpdatesResponseSuccess(userId, sku, receiptId);
                                                }
                                        }
                                }
                        }
                }
        }

        @Override
        public void onGetUserIdResponseFailed(String message)
        {
                // Nothing to do here
        }

        @Override
        public void onItemDataResponseSuccessfulWithUnavailableSkus(Set<String> unavailableSkus) {
                // Nothing to do here

        }

        @Override
        public void onItemDataResponseSuccessful(Map<String, Item> itemDataMap) {
                for (final Map.Entry<String, Item> entry : itemDataMap.entrySet()) {
                        final String sku = entry.getKey();
                        final Item itemData = entry.getValue();
                        if (MySKUPRO.PRO.getSku().equals(sku)) {
                        }
                }

        }

        @Override
        public void onItemDataResponseFailed(String message) {
                // Nothing to do here

        }

        @Override
        public void onPurchaseResponseSuccess(String userId, String sku, String receiptId) {

                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor cEditor = settings.edit();
                cEditor.putString("app_variant", "pro");
                cEditor.commit();

                finish();
        }

        @Override
        public void onPurchaseResponseAlreadyEntitled(String userId, String sku) {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor cEditor = settings.edit();
                cEditor.putString("app_variant", "pro");
                cEditor.commit();

                finish();
        }

        @Override
        public void onPurchaseResponseInvalidSKU(String userId, String sku)
        {
                // Nothing to do here

        }

        @Override
        public void onPurchaseResponseFailed(String userId, String message)
        {
                // Nothing to do here
        }

        @Override
        public void onPurchaseUpdatesResponseSuccess(String userId, String sku, String receiptId) {
                // Nothing to do here
        }

        @Override
        public void onPurchaseUpdatesResponseSuccessRevokedSku(String userId, String sku) {

                if (MySKUPRO.PRO.getSku().equals(sku)) {
                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
                        SharedPreferences.Editor cEditor = settings.edit();
                        cEditor.putString("app_variant", "free");
                        cEditor.commit();
                }
        }

        @Override
        public void onPurchaseUpdatesResponseSuccess(String userId, String sku, String receiptId, boolean isSubscriptionActive) {
                // Nothing to do here
        }

        @Override
        public void onPurchaseUpdatesResponseFailed(String message)
        {
                // Nothing to do here
        }
}
