/*
 * Shows web content in a WebView inside an ActionBarSherlock activity, and passes lifecycle events
 * to LifecycleHooks and action bar setup to ActionBarHelper. onCreate configures the WebView, then
 * loads one source: the asset page named by the intent's NAVIGATION_PAGE extra, or else WebView
 * state saved in the bundle, or else the URL in a string resource. The inner WebViewClient sets
 * enableRefreshProgress and swaps the refresh item's view for a progress spinner while a page
 * loads. onCreateOptionsMenu reapplies that state if the menu is built during a load. onPause and
 * onResume pause and resume the WebView by reflection, and stop and start cookie syncing.
 */
package com.mivorio.dev627430.app632272;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Website392604 extends SherlockActivity {

	/**
	 * Static, so every instance of this activity shares one IconLoader.
	 */
	private static IconLoader iconLoader = new IconLoader();
	
    /**
     * -1 means no theme is chosen yet. onCreate replaces it with ActionBarHelper's default, and
     * onStart reapplies whatever value it holds.
     */
    int actionBarTheme = -1;	

    /**
     * This one flag drives four WebView settings in onCreate: built-in zoom controls, zoom
     * support, overview mode and wide viewport.
     */
    private boolean zoomEnabled = true;
    
    WebView webView;
    private int orientation = -1;
    boolean statusFlag = false;
    /**
     * Set true when a page starts and false when it finishes. If the options menu is created while
     * a page is still loading, onCreateOptionsMenu can still show the progress view.
     */
    boolean enableRefreshProgress = false;
    /**
     * Read in two places. onCreate turns on WebView geolocation only when it is true, and the
     * chrome client passes it as the answer to every geolocation prompt. Nothing in this class
     * sets it to true.
     */
    boolean geolocationEnabled = false;
    
    /**
     * Null until onCreateOptionsMenu runs, so showProgress and hideProgress must check it.
     */
    private MenuItem refreshItem;
    
    // Invokes a no-argument WebView method by name, ignoring any failure
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // The method is looked up by name at run time rather than at compile time. If
                // WebView has no public method of that name, a NoSuchMethodException is thrown and
                // swallowed by the catches below.
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }  
    
    /**
     * Replaces the refresh item's icon with the indeterminate progress layout. It does nothing
     * before the menu exists.
     */
    protected final void showProgress() {
    	if (refreshItem != null) {
    		refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    	}
    }
    
    /**
     * Passing null removes the custom action view, so the item shows as a normal menu item again.
     */
    protected final void hideProgress() {
    	if (refreshItem != null) {
    		refreshItem.setActionView(null);
    	}    	
    }        
    
	@Override
	public void onBackPressed() {
		// Reached only when onKeyDown has not consumed the back key, which means the WebView had
		// no page to go back to. The hooks run before super, which by default finishes the
		// activity.
		LifecycleHooks.onBackPressed(this);
		super.onBackPressed();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website392604);        

		// With the field initialized to -1, a fresh instance always takes the helper's default
		// theme here.
		if (actionBarTheme == -1) {
			actionBarTheme = ActionBarHelper.getDefaultTheme(this);
		}    	
    	
		// getSupportActionBar can return null, for example under a theme without an action bar;
		// icon and theme setup are then skipped.
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {			
			ActionBarHelper.setupHomeButton(actionBar, false, iconLoader.loadIcon(this, "button_grid"));		

            // Apply theme
			ActionBarHelper.applyTheme(this, actionBar, actionBarTheme);	
		}			                         
		
        // Must run before onPause and onResume call CookieSyncManager.getInstance(), which fails
        // if no instance has been created.
        CookieSyncManager.createInstance(this);
        
        // The layout must contain a WebView with id webView1. Otherwise webView is null and the
        // next line throws NullPointerException.
        webView = (WebView) findViewById(R.id.webView1);
        
        webView.setWebChromeClient(new Website392604ChromeClient());
        
        // Geolocation is read only once, here. Changing the flag later does not change this
        // setting, though the chrome client reads the current value at each prompt.
        if (geolocationEnabled)
        	webView.getSettings().setGeolocationEnabled(true);        
        
        webView.setWebViewClient(new Website392604WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's private data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        //Enable plugins where supported
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            // ECLAIR_MR1 is API level 7, so this call runs only on API 8 and later, where
            // PluginState exists.
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }    
        
        //Allow webview zoom
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);    	
                
        webView.setDownloadListener(new Website392604DownloadListener());        
        
        // If the intent has no such extra, getStringExtra returns null, and the test below treats
        // null the same as empty.
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
        	page = intent.getStringExtra("com.mivorio.dev627430.app632272.NAVIGATION_PAGE");
        }
        if ((page != null) && (!page.equals(""))) {
        	String url = "file:///android_asset/Website392604" + page;
        	webView.loadUrl(url);
        }
        else if (savedInstanceState != null) {
        	webView.restoreState(savedInstanceState);
        }       
        else {
        	// A fresh start with no extra and no saved state loads the URL held in a string
        	// resource.
        	webView.loadUrl(getString(R.string.Website392604_webview_content));
        }
        
        LifecycleHooks.setupContent(this, (LinearLayout) findViewById(R.id.contentLayout), ContentMode.NONE);
        LaunchHelper.onLaunch(this);
    }
    @Override
    protected Dialog onCreateDialog (int id) {
        Dialog dialog = null;
        switch (id) {
            // Dialog id 0 is built by DialogFactory. Any other id falls through to Activity's own
            // handling, which returns null for ids it does not know.
            case 0:
                dialog = DialogFactory.createDialog(this);
        	break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }
    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
    	ActionBarHelper.addCommonMenuItems(inflater, menu);
    	// findItem returns null if the inflated menus contain no refresh item, and the progress
    	// helpers then do nothing.
    	refreshItem = menu.findItem(R.id.refresh);
        // A page load can start before the menu exists. This check makes the spinner appear
        // instead of being missed.
        if (enableRefreshProgress ) {
        	showProgress();
        }         
        return super.onCreateOptionsMenu(menu);
    }

	@Override
	protected void onDestroy() {
		LifecycleHooks.onDestroy(this);
		super.onDestroy();
	}
	
	//Back function of webview when press back button in mobile
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key steps through WebView history first. Only when there is no history does it
	    // reach the activity, which leads to onBackPressed.
	    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	} 		
	
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
    	// result starts true, so the refresh case reports the item as handled even when webView is
    	// null.
    	boolean result = true;
        switch (item.getItemId()) {
            case(R.id.refresh) : 
                if (webView != null) {
                    webView.reload();
                }
    			break;            
            // Other items go to ActionBarHelper first, and only items it does not claim go to the
            // superclass.
            default: if (!ActionBarHelper.handleMenuItem(this, item)) {
            	result = super.onOptionsItemSelected(item);	
            }
        }
        return result;
    }            

	@Override
	protected void onPause() {
		// The hooks run before super here, but after super in onResume.
		LifecycleHooks.onPause(this);
	    super.onPause();
	    // Pauses the WebView and stops cookie syncing while the activity is not in front; onResume
	    // undoes both.
	    callWebViewMethod("onPause");
	    CookieSyncManager.getInstance().stopSync();    	
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();	    	
	    callWebViewMethod("onResume");
	    CookieSyncManager.getInstance().startSync();
		LifecycleHooks.onResume(this);
	}   
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's back/forward list into the bundle that onCreate later passes to
        // restoreState.
        webView.saveState(outState);
    }  
    
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHooks.onStart(this);
        // Set theme
		ActionBarHelper.updateTheme(getSupportActionBar(), actionBarTheme);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHooks.onStop(this);
	}	

	// Answers a page's geolocation prompt with the screen's setting.
	private class Website392604ChromeClient extends WebChromeClient {
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// The false third argument means the answer is not retained, so each new prompt is
			// answered again from the current flag.
			callback.invoke(origin, geolocationEnabled, false);
		}
	}

	// Shows the refresh item's progress view while a page loads. Links stay in the WebView.
	private class Website392604WebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The flag is set before the spinner is shown, so a menu built later still reflects
			// that a load is in progress.
			enableRefreshProgress = true;
			showProgress();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			enableRefreshProgress = false;
			hideProgress();
		}
	}

	// Hands a link that the WebView can't show to the system.
	class Website392604DownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// The mimetype, size and other arguments are ignored; only the URL is handed to the
			// app that handles ACTION_VIEW.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
