/*
 * Base Android ContentProvider that exposes read-only access and holds a Dagger component plus an
 * injected model for subclasses. onCreate builds the component through the subclass's
 * onBuildDaggerComponent unless one was already set. getDaggerAppComponent gives subclasses the
 * application-wide component to build from. All write operations throw, and getType reports no
 * MIME type.
 */
package com.obvitro.blue.common.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.application.di.DaggerNickAppComponent;
import com.obvitro.blue.application.di.NickAppComponent;
import com.obvitro.blue.application.di.NickAppModule;
import com.obvitro.blue.application.di.NickBaseAppModule;
import com.obvitro.blue.common.contentproviders.di.NickBaseContentProviderComponent;
import com.obvitro.blue.ui.common.mvp.NickModel;

import javax.inject.Inject;

public abstract class NickBaseContentProvider<M extends NickModel, C extends NickBaseContentProviderComponent>
        extends ContentProvider {
    private C contentProviderComponent;

    @Inject protected M model;

    public NickBaseContentProvider() {
    }

    @Override
    public boolean onCreate() {
        // Building only when no component is present keeps a component passed in through
        // setDaggerComponent before onCreate.
        if (getDaggerComponent() == null) {
            setDaggerComponent(onBuildDaggerComponent());
        }
        // Returning true tells Android the provider loaded successfully.
        return true;
    }

    abstract protected C onBuildDaggerComponent();

    // |===============|
    // | READ ONLY API |
    // |===============|

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("This Content Provider cannot Insert");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("This Content Provider cannot Delete");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("This Content Provider cannot Update");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    public void setDaggerComponent(C component) {
        this.contentProviderComponent = component;
    }

    public C getDaggerComponent() {
        return contentProviderComponent;
    }

    public NickAppComponent getDaggerAppComponent() {
        // getContext is null until the provider is attached, so callers must wait until onCreate
        // has run.
        if (getContext() == null) {
            throw new IllegalStateException("Cannot call getDaggerAppComponent before onCreate()");
        }

        // The cast assumes the provider's context is the NickApplication; any other context type
        // throws ClassCastException.
        NickApplication nickApplication = (NickApplication) getContext();
        NickAppComponent component = nickApplication.getDaggerComponent();

        // Build a new component when the application has none yet.
        if (component == null) {
            // The fallback component is returned but not stored on the application, so each call
            // that reaches here builds a separate one.
            component = DaggerNickAppComponent.builder()
                    .nickBaseAppModule(new NickBaseAppModule((NickApplication) getContext()))
                    .nickAppModule(new NickAppModule())
                    .build();
        }

        return component;
    }
}
