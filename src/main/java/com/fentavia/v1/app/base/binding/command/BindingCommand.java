/*
 * Wraps a BindingAction so that a layout can bind it to a view event, such as the onClickCommand
 * adapter.
 */
package com.fentavia.v1.app.base.binding.command;

/**
 * 绑定到 View 事件的命令
 */
public class BindingCommand<T> {

    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        // The action may be null; execute() then does nothing.
        if (execute != null) {
            execute.call();
        }
    }
}
