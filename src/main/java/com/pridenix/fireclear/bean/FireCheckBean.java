/*
 * Declares a type with no fields or methods of its own.
 */
package com.pridenix.fireclear.bean;

public class FireCheckBean {
}
