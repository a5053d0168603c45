/*
 * Extends a Glide request manager so that the builders it makes are GlideRequestBuilder instances
 * and the options it is given are stored as GlideRequestOptions. b is where a builder is
 * constructed, passing the inherited o and p in the glide and context positions. The typed
 * overrides for bitmaps, drawables, files and the various models cast whatever the superclass
 * returns, so each succeeds only when that result is a GlideRequestBuilder, like the ones b
 * creates.
 */
package com.melveza.fangdaka.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.h_2;
import com.bumptech.glide.request.g_2;

import e0.e_2;

import java.io.File;

/**
 * Request manager that hands out GlideRequestBuilder instances and wraps options in GlideRequestOptions.
 */
@SuppressWarnings("unchecked")
public class GlideRequestManager extends h_2 {
    public GlideRequestManager(@NonNull com.bumptech.glide.c_2 glide, @NonNull e_2 lifecycle, @NonNull e0.h_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void A(@NonNull g_2 newRequest) {
        // Options that are not yet GlideRequestOptions are passed into a's call on a fresh
        // GlideRequestOptions, and that result goes to the superclass; options already of that
        // type pass through as the same object.
        super.A(!(newRequest instanceof GlideRequestOptions)
                ? new GlideRequestOptions().a(newRequest)
                : newRequest);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> b(@NonNull Class<ResourceType> resourceClass) {
        // Builds a new builder on every call; nothing is cached.
        return new GlideRequestBuilder<>(o, this, resourceClass, p);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> d() {
        // The result is cast to GlideRequestBuilder of Bitmap, which holds only if the superclass
        // created it through b.
        return (GlideRequestBuilder<Bitmap>) super.d();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<File> m() {
        return (GlideRequestBuilder<File>) super.m();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> q(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.q(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> r(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.r(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> s(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.s(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> t(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.t(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> u(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.u(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> v(@Nullable String string) {
        // String models go to the superclass unchanged, and the result is typed as a Drawable
        // builder.
        return (GlideRequestBuilder<Drawable>) super.v(string);
    }
}
