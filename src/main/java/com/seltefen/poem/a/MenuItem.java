/*
 * Holds one drawer entry: its name, the selection flag that MenuAdapter reads to pick colours, and
 * a position given at construction.
 */
package com.seltefen.poem.a;

/**
 * 侧边栏菜单项
 */
public class MenuItem {
	// 菜单名称
	private String name;
	// 1:选中 0:未选中
	private int selected;
	// 在菜单中的位置
	private int position;

	public MenuItem(String name, int selected, int position) {
		this.name = name;
		this.selected = selected;
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
