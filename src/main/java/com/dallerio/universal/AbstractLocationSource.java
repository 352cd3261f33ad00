/*
 * Abstract, member-less base type that implements LocationSourceListener without defining any of
 * its methods.
 */
package com.dallerio.universal;

abstract class AbstractLocationSource implements LocationSourceListener {
}
