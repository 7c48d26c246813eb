/*
 * Activity that runs one PayPal payment. onCreate reads the product extras and starts
 * PayPalService with the shared configuration. onStart opens PayPal's payment screen, and
 * onActivityResult turns its result into a success or failure event. The answered flag lets
 * onDestroy report a failure when the activity closes without any payment result.
 */
package cn.SeldeZa.Paypal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;

public class PurchaseActivity extends Activity {

	private String product_id="";
    private String product_price="";
    private String product_name="";
    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Set once a payment result arrives, so onDestroy can tell an abandoned purchase from an
     * answered one.
     */
    private boolean answered = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.product_id = this.getIntent().getStringExtra("id");
        this.product_price = this.getIntent().getStringExtra("price");
        this.product_name = this.getIntent().getStringExtra("product");
        
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", PaypalPurchase.config);
        startService(intent);
    }
    
    
    
    @Override
    protected void onStart()
    {
        super.onStart();
        
        Log.e("LAZYPaypal:",this.product_price + ":" + this.product_name);
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", PaypalPurchase.config);
        // The price string becomes a BigDecimal amount in US dollars, so "4.99" charges 4.99 USD;
        // a non-numeric price throws here.
        intent.putExtra("com.paypal.android.sdk.payment",
                new PayPalPayment(new BigDecimal(this.product_price), "USD", this.product_name,
                        "sale"));
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
 
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_CODE_PAYMENT)
        {
            // Any result for this request counts as answered, including codes not handled below,
            // which send no event.
            answered = true;
            if (resultCode == Activity.RESULT_OK)
            {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null)
                {
                    try
                    {
                    	this.finish();
                        // The success event carries the confirmation JSON, indented by four
                        // spaces, as its receipt.
                        InitIAP.onSucceed(this.product_id, confirm.toJSONObject().toString(4));
                    }
                    catch (JSONException e)
                    {
                    	this.purchaseFailed("an extremely unlikely failure occurred");
                    }
                }
                else
                {
                    this.purchaseFailed("Null payment confirmation.");
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
            	this.purchaseFailed("User canceled.");
            }
            else if (resultCode == 2)
            {
            	this.purchaseFailed("An invalid Payment or PayPalConfiguration was submitted.");
            }
        }
    }

    /**
     * Shows the cause to the user, closes the activity and sends the failure event for the current
     * product.
     */
    private void purchaseFailed(String cause){
    	Toast.makeText(getApplicationContext(), cause, Toast.LENGTH_LONG).show();
    	this.finish();
    	InitIAP.onBuyFailed(this.product_id);
    }
    
    public void onDestroy() {
    	stopService(new Intent(this, PayPalService.class));
    	super.onDestroy();
    	// Failure is sent only if no result was received, for example when the activity closes
    	// before PayPal answers.
    	if (!answered)
    		this.purchaseFailed("Purchase Ended");
    }

}
