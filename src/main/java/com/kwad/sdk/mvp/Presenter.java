/*
 * Base of a presenter tree. addPresenter builds the tree, then create gives every node the same
 * root view and bind gives every node the same caller context, each node before its children.
 * Subclasses override the on-hooks and reach views and state through the protected getters.
 */
package com.kwad.sdk.mvp;

import android.view.View;

import com.kwad.sdk.core.mvp.BaseCallerContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter tree: create, bind and unbind run on this presenter, then on each child in the order
 * they were added.
 */
public class Presenter {
    private final List<Presenter> children = new ArrayList<>();

    private View rootView;

    private BaseCallerContext callerContext;

    /**
     * Add children before create, since a child added later misses create and bind.
     */
    public void addPresenter(Presenter presenter) {
        this.children.add(presenter);
    }

    public final void create(View rootView) {
        this.rootView = rootView;
        onCreate();
        for (Presenter child : this.children) {
            child.create(rootView);
        }
    }

    public final void bind(BaseCallerContext callerContext) {
        this.callerContext = callerContext;
        onBind();
        for (Presenter child : this.children) {
            child.bind(callerContext);
        }
    }

    public final void unbind() {
        // rootView and callerContext stay set after unbind, so onUnbind can still read them.
        onUnbind();
        for (Presenter child : this.children) {
            child.unbind();
        }
    }

    protected void onCreate() {
    }

    protected void onBind() {
    }

    protected void onUnbind() {
    }

    /**
     * Valid only after create, because rootView is null before it.
     */
    protected final <T extends View> T findViewById(int id) {
        return this.rootView.findViewById(id);
    }

    protected final View getRootView() {
        return this.rootView;
    }

    protected final BaseCallerContext getCallerContext() {
        return this.callerContext;
    }
}
