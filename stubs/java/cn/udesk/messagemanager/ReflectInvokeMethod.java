/*
 * Stand-in for the Udesk customer-service SDK's event type: a handler bound by object and method name.
 */
package cn.udesk.messagemanager;

import java.util.ArrayList;
import java.util.List;

public class ReflectInvokeMethod {
    private final List<Object[]> bindings = new ArrayList<>();

    public void bind(Object target, String methodName) {
        bindings.add(new Object[]{target, methodName});
    }

    public void unBind(Object target) {
        bindings.removeIf(binding -> binding[0] == target);
    }
}
