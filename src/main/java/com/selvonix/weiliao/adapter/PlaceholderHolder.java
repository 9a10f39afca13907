/*
 * An empty package-private class with no fields or methods.
 */
package com.selvonix.weiliao.adapter;

class PlaceholderHolder {
}
