package com.core.route.target;

/** A page that a route name opens; RouteRegistry maps route names to such page types. */
public interface RouteTarget {
}
