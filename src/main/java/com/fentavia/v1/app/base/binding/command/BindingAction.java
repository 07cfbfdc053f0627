/*
 * A no-argument callback; BindingCommand runs it, and Messenger.sendNoMsg calls it for each
 * matching registration.
 */
package com.fentavia.v1.app.base.binding.command;

public interface BindingAction {
    void call();
}
