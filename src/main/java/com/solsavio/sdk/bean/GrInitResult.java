/*
 * Empty class with no fields or methods; it carries only its type.
 */
package com.solsavio.sdk.bean;

public class GrInitResult {
}
