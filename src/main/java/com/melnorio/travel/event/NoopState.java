/*
 * Has no fields or methods, so an instance conveys only its type.
 */
package com.melnorio.travel.event;

public class NoopState {
}
