/*
 * Declares an empty public class with no fields or methods.
 */
package com.solneren.utility;

public class BsAdaptar {
}
