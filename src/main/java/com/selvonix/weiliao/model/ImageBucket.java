/*
 * Public fields are read and written directly; count starts at 0 and imageList at null.
 */
package com.selvonix.weiliao.model;

import com.selvonix.weiliao.utils.ImageItem;

import java.util.List;

/**
 * 图片文件夹实体
 */

public class ImageBucket
{
  public int count = 0;
  public String bucketName;
  public List<ImageItem> imageList;
}
