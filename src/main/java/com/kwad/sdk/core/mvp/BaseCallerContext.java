/*
 * Base for the shared state that a presenter tree reads through getCallerContext.
 */
package com.kwad.sdk.core.mvp;

/**
 * State that a presenter tree is bound to; release frees it once the tree is unbound.
 */
public abstract class BaseCallerContext {
    public abstract void release();
}
