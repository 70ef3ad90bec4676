package com.drarono.price.widget;

/**
 * 比对回调函数，完成字符的匹配 
 */
public interface SectionIndexer {
	/**
	 * 获取字符位置
	 * 
	 * @param sectionIndex
	 *            index(在getSections()中位置)
	 * @return section起始点
	 */
	int getPositionForSection(int sectionIndex);

	/**
	 * 根据位置获取对应的section
	 * 
	 * @param position
	 * @return 对应section的索引
	 */
	int getSectionForPosition(int position);

	/**
	 * 获取section 展示时所用的对象
	 * 
	 * @return section 展示时所用的对象数组
	 */
	Object[] getSections();

}
