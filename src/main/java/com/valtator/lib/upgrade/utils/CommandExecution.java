package com.valtator.lib.upgrade.utils;

import com.blankj.utilcode.util.ShellUtils;

/**
 * Runs shell commands through sh, or su when isRoot is set.
 */
public class CommandExecution {

    /**
     * This passes straight to ShellUtils.execCmd. With isRoot true the command runs through su,
     * which needs a rooted device.
     */
    public static ShellUtils.CommandResult execCommand(String command, boolean isRoot) {
        return ShellUtils.execCmd(command, isRoot);
    }

    /**
     * The array form runs every command in one shell session.
     */
    public static ShellUtils.CommandResult execCommand(String[] commands, boolean isRoot) {
        return ShellUtils.execCmd(commands, isRoot);
    }
}
