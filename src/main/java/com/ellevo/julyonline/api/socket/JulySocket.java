/*
 * Declares an empty class in the socket package; it has no members.
 */
package com.ellevo.julyonline.api.socket;

public class JulySocket{
}
