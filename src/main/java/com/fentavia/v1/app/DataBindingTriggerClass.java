/*
 * Declares an empty class with no fields or methods.
 */
package com.fentavia.v1.app;

public class DataBindingTriggerClass {
}
