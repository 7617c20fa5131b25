package com.dm.dsh.mvp.module.bean;

public class EditLngLatBean {
}
