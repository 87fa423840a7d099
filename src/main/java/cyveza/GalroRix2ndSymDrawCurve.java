package cyveza;

import fwgeneral.swing.JGraph;
import fwgeneral.swing.JGraphCurveInterface;

import java.awt.Color;

		/**
		 * Draws one indifference curve at a fixed utility. It is created once per curve, and the
		 * curve ID picks which house's parameters are used.
		 */
		class GalroRix2ndSymDrawCurve implements JGraphCurveInterface
		{
			CyveZa view;
			JGraph graph;
			int iCurveID;
			double dUtility;
			
			// register the view and graph
			GalroRix2ndSymDrawCurve(CyveZa _view, JGraph _graph, double _dUtility)
			{	this.view = _view;
				this.graph = _graph;
				setGraphicDefaults();
				dUtility = _dUtility;  // use as parameter on function as utility function
			}
			
			protected void setGraphicDefaults()
			{	graph.setFillColor(Color.black);
				graph.setFontColor(Color.black);
				graph.setLineColor(Color.black);
				graph.setPointColor(Color.black);
				graph.setLineWidth(1);
				graph.setPointDiameter(10);
			}
			
			// tell the graph to graph the curve, select which one in calCurveYFromX
			protected void plotCurve(int _iCurveID, double dXMin, double dXMax,
									 String strCurveName, int iThickness, Color color)
			{ 	iCurveID = _iCurveID;
				graph.drawCurveAndLabel(this, dXMin, dXMax,
								   		strCurveName, iThickness, color);
			}	
			
			// function: given x, return y
			public double calCurveYFromX(double dX)
			{	double dY = 0.0;
				// Any ID other than 1 or 2 yields y = 0 everywhere.
				if (iCurveID == 1)
					dY = view.c.m.calY1FromX1AndUtility(dX, dUtility);
				if (iCurveID == 2)
					dY = view.c.m.calY2FromX2AndUtility(dX, dUtility);
				return dY;
			} 
		}
