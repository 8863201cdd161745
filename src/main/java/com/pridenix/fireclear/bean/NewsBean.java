/*
 * Holds one page of a paged result: int counters and boolean flags describing where the page sits
 * among all pages, plus the list of ListEntity rows it carries. Every field is set and read
 * through its own setter and getter with no checks. The counters therefore agree with each other
 * only if whoever fills them keeps them consistent. ListEntity is a non-static inner class, so
 * each row is tied to an enclosing NewsBean instance.
 */
package com.pridenix.fireclear.bean;

import java.util.List;

public class NewsBean {

	/**
	 * None of the int counters is computed here. Setting total to 25 with pageSize 10 leaves pages
	 * at whatever was stored, or 0 if it was never set.
	 */
	private int startRow;
	/**
	 * Stored by reference: changes to the caller's list show through getNavigatepageNums. It is
	 * null until set.
	 */
	private List<Integer> navigatepageNums;
	private int prePage;
	private boolean hasNextPage;
	private int nextPage;
	private int pageSize;
	private int endRow;
	/**
	 * Rows of this page. This is null until setList is called, so callers must check before
	 * iterating. Its length is not tied to size or to any counter.
	 */
	private List<ListEntity> list;
	private int pageNum;
	private int navigatePages;
	private int total;
	private int navigateFirstPage;
	private int pages;
	private int size;
	/**
	 * Because the accessors are named setIsLastPage and isIsLastPage, the JavaBeans property name
	 * is isLastPage, not lastPage. Renaming them changes the name that reflection-based tools see.
	 * The same holds for isFirstPage.
	 */
	private boolean isLastPage;
	private boolean hasPreviousPage;
	private int navigateLastPage;
	private boolean isFirstPage;

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public void setNavigatepageNums(List<Integer> navigatepageNums) {
		this.navigatepageNums = navigatepageNums;
	}

	public void setPrePage(int prePage) {
		this.prePage = prePage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setNavigatePages(int navigatePages) {
		this.navigatePages = navigatePages;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setNavigateFirstPage(int navigateFirstPage) {
		this.navigateFirstPage = navigateFirstPage;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setIsLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setHasPreviousPage(boolean hasPreviousPage) {
		this.hasPreviousPage = hasPreviousPage;
	}

	public void setNavigateLastPage(int navigateLastPage) {
		this.navigateLastPage = navigateLastPage;
	}

	public void setIsFirstPage(boolean isFirstPage) {
		this.isFirstPage = isFirstPage;
	}

	public int getStartRow() {
		return startRow;
	}

	public List<Integer> getNavigatepageNums() {
		return navigatepageNums;
	}

	public int getPrePage() {
		return prePage;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public int getNextPage() {
		return nextPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getEndRow() {
		return endRow;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getNavigatePages() {
		return navigatePages;
	}

	public int getTotal() {
		return total;
	}

	public int getNavigateFirstPage() {
		return navigateFirstPage;
	}

	public int getPages() {
		return pages;
	}

	public int getSize() {
		return size;
	}

	public boolean isIsLastPage() {
		return isLastPage;
	}

	public boolean isHasPreviousPage() {
		return hasPreviousPage;
	}

	public int getNavigateLastPage() {
		return navigateLastPage;
	}

	public boolean isIsFirstPage() {
		return isFirstPage;
	}

	/**
	 * Declared without static, so it holds a hidden reference to its NewsBean. Its only
	 * constructor takes that enclosing instance, so there is no no-argument constructor for
	 * reflection to call; create rows with outer.new ListEntity().
	 */
	public class ListEntity {

		/**
		 * add_time and update_time are kept as unparsed String values, and articleid is a String.
		 * The int fields default to 0 when unset.
		 */
		private String add_time;
		private String articleid;
		private String author;
		private String banner;
		private int big_type;
		private int from_type;
		private String from_url;
		private int istop;
		private int small_type;
		private String title;
		private String update_time;

		public void setFrom_type(int from_type) {
			this.from_type = from_type;
		}

		public void setSmall_type(int small_type) {
			this.small_type = small_type;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public void setIstop(int istop) {
			this.istop = istop;
		}

		public void setArticleid(String articleid) {
			this.articleid = articleid;
		}

		public void setBanner(String banner) {
			this.banner = banner;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setBig_type(int big_type) {
			this.big_type = big_type;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public void setFrom_url(String from_url) {
			this.from_url = from_url;
		}

		public int getFrom_type() {
			return from_type;
		}

		public int getSmall_type() {
			return small_type;
		}

		public String getUpdate_time() {
			return update_time;
		}

		public String getAuthor() {
			return author;
		}

		public int getIstop() {
			return istop;
		}

		public String getArticleid() {
			return articleid;
		}

		public String getBanner() {
			return banner;
		}

		public String getTitle() {
			return title;
		}

		public int getBig_type() {
			return big_type;
		}

		public String getAdd_time() {
			return add_time;
		}

		public String getFrom_url() {
			return from_url;
		}
	}
}
