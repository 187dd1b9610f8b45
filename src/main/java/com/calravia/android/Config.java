/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.calravia.android;

public class Config {
}
