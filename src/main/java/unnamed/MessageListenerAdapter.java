package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * Lets the WebView, which sees only its own copy of WebMessageListenerBoundaryInterface, call the
 * app's listener.
 */
public final class MessageListenerAdapter implements InvocationHandler {
    public final InvocationHandler handler;

    public MessageListenerAdapter(CompatWrapper listener) {
        this.handler = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(listener);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return handler.invoke(proxy, method, args);
    }
}
