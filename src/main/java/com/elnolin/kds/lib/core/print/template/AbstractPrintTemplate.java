/*
 * Base for templates that turn a data source into printer bytes, where mode selects the paper
 * layout. The constructor reads the asset manager from the context, so the context must not be
 * null.
 */
package com.elnolin.kds.lib.core.print.template;

import android.content.Context;
import android.content.res.AssetManager;

import com.elnolin.embed.print.ICommonProvider;

public abstract class AbstractPrintTemplate<T> {

    protected Context context;
    protected ICommonProvider provider;
    protected AssetManager assetManager;

    protected abstract String loadTemplate(int mode);


    public abstract byte[] getPrintContent(T dataSources, boolean isCancel, int mode, String transCharsetName);

    public AbstractPrintTemplate(Context context, ICommonProvider provider) {
        this.context = context;
        this.assetManager = context.getAssets();
        this.provider = provider;
    }
}
