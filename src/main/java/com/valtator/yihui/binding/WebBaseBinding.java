/*
 * Holds the view references of a web screen, both set once by a subclass constructor: an included
 * top-bar binding, registered as contained so its rebind requests go through this binding, and a
 * WebView.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebBaseBinding extends ViewDataBinding {

    public final ToolbarBaseBinding tplTopHead;
    public final WebView webView;

    protected WebBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ToolbarBaseBinding tplTopHead
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.tplTopHead = tplTopHead;
        setContainedBinding(this.tplTopHead);

        this.webView = webView;
    }

}
