/*
 * Eagerly created, stateless singleton; the private constructor makes getInstance() the only way
 * to obtain it.
 */
package com.mobile.ruhallah.commons.application;

public class CommonsConfiguration {
    private static CommonsConfiguration instance = new CommonsConfiguration();

    public static CommonsConfiguration getInstance() {
        return instance;
    }

    private CommonsConfiguration() {

    }
}
