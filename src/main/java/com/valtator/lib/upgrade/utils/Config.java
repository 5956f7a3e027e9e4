/*
 * Supplies the fixed endpoint URL for the upgrade version check.
 */
package com.valtator.lib.upgrade.utils;

public class Config {

    public static String getURL() {
        return "https://api.pen-service.example/api/upgrade/check";
    }
}
