package com.mimenia.mazegame.data.util;

import com.mimenia.mazegame.data.entity.Block;

import java.util.ArrayList;

/**
 * A-Star algorithm to find shortest path
 *
 */
public class PathFinder {
	/**
	 * During a search each block's cost holds the cost from the start and its estimate holds the
	 * distance estimate to the goal.
	 */
	ArrayList<Block> openList  = null;
	ArrayList<Block> closedList  = null;
	ArrayList<Block> path  = null;
	
	public PathFinder(){
		//initialize lists
		openList 	= new ArrayList<Block>();
		closedList 	= new ArrayList<Block>();
		path 		= new ArrayList<Block>();
	}
	
	/**
	 * Searches for shortest path between`from` and `to` blocks based on available Rotation Slots. Returns an ArrayList of blocks in shortest path, ordered from `to` back towards `from`, `from` block excluded; empty when `to` cannot be reached.
	 * @param from Starting block
	 * @param to Goal block
	 * @param allBlocks List of all Blocks in Level
	 * @return Blocks of the shortest path
	 */
	public ArrayList<Block> findPath(Block from, Block to, ArrayList<Block> allBlocks)
	{
		   // Overwrites cost and estimate on every block in allBlocks. The three lists are
		   // reused between calls, so one instance runs one search at a time.
		   Block current = null;
		   closedList.clear();
		   path.clear();
		   openList.clear();
		   
		   setHeuristics(allBlocks, to);
		   
		   //add start block
		   openList.add(from);
		   while(true)
		   {   
			   current = null;
			   //Find Block in openList, having the lowest F cost
			   float lowest=-1;
			   // Picks the open block with the lowest cost plus estimate; on a tie the earlier one
			   // in openList wins.
			   for(int i=0;i<openList.size();i++)
			   {
				   Block b = openList.get(i);
				   float f = b.getEstimate()+b.getCost();

				   if(lowest < 0 || f<lowest)
				   {
					   lowest=f;
					   current=b;
				   }
			   }
			   if(current == null) //open list used up: no way to the goal
				   return new ArrayList<Block>();
				
			   //check if found goal
			   if(current.equals(to)){
				   // Goal reached: rebuild the path by walking closedList from newest to oldest.
				   closedList.add(current);
				   ArrayList<Block> finalPath = new ArrayList<Block>();
				   finalPath.add(closedList.get(closedList.size()-1));
				   float lastCost = closedList.get(closedList.size()-1).getCost();
				   
				   Block b = finalPath.get(0);
				   
				   // Takes a block only if its cost is exactly one below the last block taken and
				   // it borders that block. For example, a goal at cost 5 collects 4, 3, 2, 1 and
				   // then the start at 0.
				   for(int p = closedList.size()-1; p > -1; p--){
						b = closedList.get(p);
						float nextCost = b.getCost();
	
						   //comparing along how many tiles Cost typically increases
						   if(nextCost == lastCost-1){
							   
							   //check for avaialable paths
							   if(finalPath.get(finalPath.size()-1).isNeighbor(b) ){
								   //add next on closedList to path
								   finalPath.add(b);
								   lastCost = nextCost;
							   }
						   }
				   }
				   
				   //Remove Block with cost of 0, i.e. starting Block
				   finalPath.remove(finalPath.size()-1);
				   // A new list on every call, with the goal first.
				   return finalPath;
			   }
				
			   //otherwise
			   openList.remove(current);
			   closedList.add(current);
				
			   //check current's surroundings
			   ArrayList<Block> neighbors = new ArrayList<Block>();
				
				// A move is allowed only if neither block has a slot on the shared side: left
				// 270/90, bottom 90/270, top 0/180, right 180/0.
				if(current.hasLeftNeighbor()){ //Left
					//check for rotation slots
					if(!current.hasSlot(Rotation.DEG_270) && !current.getLeftNeighbor().hasSlot(Rotation.DEG_90)){
						neighbors.add(current.getLeftNeighbor());
					}
				}
				if(current.hasBottomNeighbor()){ //Bottom
					//check for rotation slots
					if(!current.hasSlot(Rotation.DEG_90) && !current.getBottomNeighbor().hasSlot(Rotation.DEG_270)){
						neighbors.add(current.getBottomNeighbor());
					}
				}
				if(current.hasTopNeighbor()){ //Top
					//check for rotation slots
					if(!current.hasSlot(Rotation.DEG_0) && !current.getTopNeighbor().hasSlot(Rotation.DEG_180)){
						neighbors.add(current.getTopNeighbor());
					}
				}
				if(current.hasRightNeighbor()){ //Right
					//check for rotation slots
					if(!current.hasSlot(Rotation.DEG_180) && !current.getRightNeighbor().hasSlot(Rotation.DEG_0)){
						neighbors.add(current.getRightNeighbor());
					}
				}
				
			   //go through neighbors of current
			   for(int i=0;i<neighbors.size();i++)
			   {
				   Block b = neighbors.get(i);
				   //if in closedList and new C < prev C
				   if(closedList.contains(b) && (current.getCost() + 1 < b.getCost())){
					   b.setCost(current.getCost()+1); //update block cost
					   closedList.remove(b);
				   } else if( openList.contains(b) && (current.getCost() + 1 < b.getCost())){	//if in openList and new C < prev C
					   b.setCost(current.getCost()+1); 	//update block cost, it stays open
				   } else if(!openList.contains(b) && !closedList.contains(b)){
					   b.setCost(current.getCost()+1);	//update block cost
					   openList.add(b);
				   }
			   }
		   }
	   }
	   
	   /**
	    * Calculates cost to reach goal from each block as Distance
	    * @param allBlocks All Blocks in Level
	    * @param goal Goal Block
	    */
	   private void setHeuristics(ArrayList<Block> allBlocks, Block goal)
	   {
		   // Resets the cost to 0 and stores the Manhattan distance: goal (3,5) and block (1,1)
		   // give 2 + 4 = 6.
		   for(int i=0;i<allBlocks.size();i++)
		   {
			   Block b = allBlocks.get(i);
			   b.setCost(0);
			   float distX = goal.getX() - b.getX();
			   float distY = goal.getY() - b.getY();
			   
			   b.setEstimate(Math.abs(distX) + Math.abs(distY));
		   }
	   }
}
