/*
 * An empty type in the adapter package with no fields or methods.
 */
package com.selvonix.weiliao.adapter;

class EmptyHolder {
}
