package com.valtator.yihui.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Loads image files into views off the UI thread.
 */
public class ImageLoader {

    /**
     * The file is read anew each time, as page images are rewritten under the same name.
     */
    public static void loadImage(Context context, File file, ImageView view) {
        // NO_CACHE only skips the memory-cache lookup, so the decoded image is still stored there.
        Picasso.with(context).load(file).memoryPolicy(MemoryPolicy.NO_CACHE).into(view);
    }
}
