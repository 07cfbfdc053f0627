/*
 * A one-argument callback; Messenger.send passes it the message for a matching token.
 */
package com.fentavia.v1.app.base.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
