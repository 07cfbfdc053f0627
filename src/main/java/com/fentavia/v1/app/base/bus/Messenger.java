/*
 * Token-keyed message bus. A caller registers a recipient and a token with either a no-argument
 * action or a typed consumer. send and sendNoMsg then invoke every live registration whose token
 * equals the given one. Recipients are held through weak references, so registrations whose
 * recipient was collected are dropped during the next match or unregister. BaseActivity
 * unregisters itself in onDestroy.
 */
package com.fentavia.v1.app.base.bus;

import com.fentavia.v1.app.base.binding.command.BindingAction;
import com.fentavia.v1.app.base.binding.command.BindingConsumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按 token 收发消息，在发送线程上同步回调；接收者弱引用持有
 */
public class Messenger {

    private static final Messenger defaultInstance = new Messenger();
    /**
     * Touched only under the instance lock; send and sendNoMsg reach it through the synchronized
     * matching().
     */
    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return defaultInstance;
    }

    /**
     * Duplicates are kept, so registering the same recipient and token twice runs the action twice
     * per send.
     */
    public synchronized void register(Object recipient, Object token, BindingAction action) {
        registrations.add(new Registration(recipient, token, null, action, null));
    }

    public synchronized <T> void register(Object recipient, Object token, Class<T> cls, BindingConsumer<T> consumer) {
        registrations.add(new Registration(recipient, token, cls, null, consumer));
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T message, Object token) {
        for (Registration r : matching(token)) {
            // A consumer registered for String receives only String messages, and a null message
            // reaches every consumer for the token. Action-only registrations are skipped here.
            if (r.consumer != null && (message == null || r.cls.isInstance(message))) {
                ((BindingConsumer<T>) r.consumer).call(message);
            }
        }
    }

    public void sendNoMsg(Object token) {
        // Only action registrations run; consumer registrations under the same token are ignored.
        for (Registration r : matching(token)) {
            if (r.action != null) {
                r.action.call();
            }
        }
    }

    public synchronized void unregister(Object recipient) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Object target = it.next().recipient.get();
            // Matches the recipient by identity, and purges collected recipients in the same pass.
            if (target == null || target == recipient) {
                it.remove();
            }
        }
    }

    /**
     * 取出 token 相同且接收者仍存活的注册（副本，回调中可再注册/注销）
     */
    private synchronized List<Registration> matching(Object token) {
        List<Registration> result = new ArrayList<>();
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration r = it.next();
            if (r.recipient.get() == null) {
                it.remove();
            } else if (r.token.equals(token)) {
                result.add(r);
            }
        }
        return result;
    }

    private static class Registration {
        final WeakReference<Object> recipient;
        final Object token;
        final Class<?> cls;
        final BindingAction action;
        final BindingConsumer<?> consumer;

        Registration(Object recipient, Object token, Class<?> cls, BindingAction action, BindingConsumer<?> consumer) {
            this.recipient = new WeakReference<>(recipient);
            this.token = token;
            this.cls = cls;
            this.action = action;
            this.consumer = consumer;
        }
    }
}
