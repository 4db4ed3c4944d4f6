/*
 * Every method takes a trailing e_2 argument and returns a plain Object, so results carry no
 * compile-time type. save takes a raw List, and select also takes a String key.
 */
package app.repository;

import app.banner.source.WeldeVexChoose;
import app.banner.source.WeldeVexCookies;

import dp.e_2;

import java.util.List;

/**
 * Most methods take a WeldeVexChoose, while search and select take WeldeVexCookies.
 */
public interface ItemRepository {
    Object load(WeldeVexChoose choose, e_2 cont);

    Object update(WeldeVexChoose chooseCookie, e_2 cont);

    Object create(WeldeVexChoose choose, e_2 cont);

    Object remove(WeldeVexChoose choose, e_2 cont);

    Object save(List items, e_2 cont);

    Object search(WeldeVexCookies cookie, e_2 cont);

    Object select(WeldeVexCookies chooseCookie, String key, e_2 cont);
}
