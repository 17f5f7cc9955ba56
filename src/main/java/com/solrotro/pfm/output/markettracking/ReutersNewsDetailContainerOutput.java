/*
 * Wraps the list of full news stories returned for a detail request; the story list stays null on
 * a new instance until assigned.
 */
package com.solrotro.pfm.output.markettracking;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ReutersNewsDetailContainerOutput extends BaseGsonOutput{

	/*****************************		Parameters 		*****************************/
	public List<ReutersNewsDetailOutput> reutersStoryList;
	/*****************************************************************************************************************************/

	public ReutersNewsDetailContainerOutput() { } 
	
}
