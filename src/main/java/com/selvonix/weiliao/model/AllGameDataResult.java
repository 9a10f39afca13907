/*
 * Groups a titled, sortable section: a category list, a game list, a sort value and a title. Each
 * setter stores the caller's list itself rather than a copy, so later changes to that list show
 * through the getters.
 */
package com.selvonix.weiliao.model;

import java.util.List;

public class AllGameDataResult {
	
	private List<GameClassifyData> gameCategoryList;
	
	private List<MyGameName> game_list;
	
	private String sort;
	private String title;
	public List<GameClassifyData> getGameCategoryList() {
		return gameCategoryList;
	}
	public List<MyGameName> getGame_list() {
		return game_list;
	}
	public String getSort() {
		return sort;
	}
	public String getTitle() {
		return title;
	}
	public void setGameCategoryList(List<GameClassifyData> gameCategoryList) {
		this.gameCategoryList = gameCategoryList;
	}
	public void setGame_list(List<MyGameName> game_list) {
		this.game_list = game_list;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
	
	

}
