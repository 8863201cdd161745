/*
 * Holds one page of a paged result, with the same counter, flag and navigation fields as NewsBean
 * plus a list of its own ListEntity rows. Fields are stored and returned as given. Nothing keeps
 * pageNum, pageSize, total, pages or the flags consistent with each other or with the list's
 * length. ListEntity is a non-static inner class, so every row belongs to an enclosing
 * YearModifyBean.
 */
package com.pridenix.fireclear.bean;

import java.util.List;

public class YearModifyBean {

	private int endRow;
	private int pageNum;
	private int pageSize;
	/**
	 * size is stored separately from list. Setting a list of 3 rows leaves getSize at its previous
	 * value, or 0 if it was never set.
	 */
	private int size;
	private int startRow;
	private int navigateFirstPage;
	private int navigatePages;
	private int navigateLastPage;
	private int prePage;
	private int nextPage;
	/**
	 * total and pages are plain stored ints with no derivation. Storing total 25 and pageSize 10
	 * does not make pages 3; pages keeps whatever was last set.
	 */
	private int total;
	private int pages;
	/**
	 * isFirstPage and isLastPage keep the Is in their accessor names (setIsFirstPage,
	 * isIsFirstPage), so their JavaBeans property names include it. hasPreviousPage and
	 * hasNextPage are read through isHasPreviousPage and isHasNextPage.
	 */
	private boolean isFirstPage;
	private boolean isLastPage;
	private boolean hasPreviousPage;
	private boolean hasNextPage;
	/**
	 * The list is stored by reference and is null until set, so callers must check it before
	 * iterating.
	 */
	private List<ListEntity> list;
	/**
	 * navigatepageNums is stored by reference and is null until set. Changes to the caller's list
	 * show through the getter.
	 */
	private List<Integer> navigatepageNums;

	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public void setNavigateFirstPage(int navigateFirstPage) {
		this.navigateFirstPage = navigateFirstPage;
	}

	public void setNavigatePages(int navigatePages) {
		this.navigatePages = navigatePages;
	}

	public void setNavigateLastPage(int navigateLastPage) {
		this.navigateLastPage = navigateLastPage;
	}

	public void setPrePage(int prePage) {
		this.prePage = prePage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setIsFirstPage(boolean isFirstPage) {
		this.isFirstPage = isFirstPage;
	}

	public void setIsLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setHasPreviousPage(boolean hasPreviousPage) {
		this.hasPreviousPage = hasPreviousPage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public void setNavigatepageNums(List<Integer> navigatepageNums) {
		this.navigatepageNums = navigatepageNums;
	}

	public int getEndRow() {
		return endRow;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getSize() {
		return size;
	}

	public int getStartRow() {
		return startRow;
	}

	public int getNavigateFirstPage() {
		return navigateFirstPage;
	}

	public int getNavigatePages() {
		return navigatePages;
	}

	public int getNavigateLastPage() {
		return navigateLastPage;
	}

	public int getPrePage() {
		return prePage;
	}

	public int getNextPage() {
		return nextPage;
	}

	public int getTotal() {
		return total;
	}

	public int getPages() {
		return pages;
	}

	public boolean isIsFirstPage() {
		return isFirstPage;
	}

	public boolean isIsLastPage() {
		return isLastPage;
	}

	public boolean isHasPreviousPage() {
		return hasPreviousPage;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public List<Integer> getNavigatepageNums() {
		return navigatepageNums;
	}

	/**
	 * Its only constructor takes the enclosing YearModifyBean, so there is no no-argument
	 * constructor. Create rows with outer.new ListEntity().
	 */
	public class ListEntity {

		/**
		 * The id fields are int and read as 0 when unset. inspection_time and rq_code stay String,
		 * with no parsing.
		 */
		private int fire_id;
		private int id;
		private String inspection_time;
		private int order_id;
		private String rq_code;
		private int send_id;

		public void setInspection_time(String inspection_time) {
			this.inspection_time = inspection_time;
		}

		public void setSend_id(int send_id) {
			this.send_id = send_id;
		}

		public void setFire_id(int fire_id) {
			this.fire_id = fire_id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setOrder_id(int order_id) {
			this.order_id = order_id;
		}

		public void setRq_code(String rq_code) {
			this.rq_code = rq_code;
		}

		public String getInspection_time() {
			return inspection_time;
		}

		public int getSend_id() {
			return send_id;
		}

		public int getFire_id() {
			return fire_id;
		}

		public int getId() {
			return id;
		}

		public int getOrder_id() {
			return order_id;
		}

		public String getRq_code() {
			return rq_code;
		}
	}
}
