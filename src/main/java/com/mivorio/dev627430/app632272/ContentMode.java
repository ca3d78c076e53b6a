package com.mivorio.dev627430.app632272;

// What a website screen shows in its contentLayout beside the WebView.
public enum ContentMode {
	// Nothing: contentLayout is hidden and the WebView fills the screen.
	NONE
}
