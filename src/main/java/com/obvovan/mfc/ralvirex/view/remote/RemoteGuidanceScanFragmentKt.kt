package com.obvovan.mfc.ralvirex.view.remote
