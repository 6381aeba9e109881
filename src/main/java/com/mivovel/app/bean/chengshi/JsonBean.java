package com.mivovel.app.bean.chengshi;

/**
 * Province item type of the unused options1Items lists; no member is read.
 */
public class JsonBean {
}
